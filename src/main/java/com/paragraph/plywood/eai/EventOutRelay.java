package com.paragraph.plywood.eai;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.FieldListener;

import vrml.external.field.EventOut;
import vrml.external.field.EventOutObserver;

/**
 * Hooked by EventOut.advise onto the engine field: on each change of the field it calls the
 * observer back with the EventOut and the advise data.
 */
public class EventOutRelay implements FieldListener {
    /**
     * The data of the latest advise, and how many advise calls are outstanding.
     */
    public Object data;
    public int adviseCount = 1;

    private EventOutObserver observer;
    private EventOut eventOut;

    public EventOutRelay(EventOutObserver observer, Object data, EventOut eventOut) {
        this.observer = observer;
        this.data = data;
        this.eventOut = eventOut;
    }

    public void onFieldChanged(Field field, double timeStamp) {
        observer.callback(eventOut, timeStamp, data);
    }
}
