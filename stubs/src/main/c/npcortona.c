/*
 * A plain stand-in for the VRML browser engine's native library (npcortona), not the engine.
 * It keeps a table of handles (fields and nodes) with their values and reference counts, and
 * records what the Java side asks for (signals, propagations, routes, loads) so that the
 * plug-in's Java classes can run and be tested without the engine.  Nothing renders.
 *
 * Every public function is a JNI native of com.syrofen.cortona.dhandle.DHandle, vrml.Field,
 * vrml.Browser or com.paragraph.plywood.NativeEngine.  All state is guarded by one mutex, since
 * DHandle.finalize releases handles on the finalizer thread.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

/* What the elements of a field are made of. */
enum { K_ANY = -1, K_NONE, K_INT, K_FLOAT, K_DOUBLE, K_NODE, K_STRING, K_IMAGE };

static const char *kind_names[] = { "", " int", " float", " double", " node", " string", " image" };

/* The type codes of vrml.Field (PG_*): what each holds. */
static const struct type_info {
    int type;
    int kind;
    int width;      /* floats per element, for K_FLOAT */
    int multi;      /* 1 for the MF types */
} types[] = {
    { 202, K_INT, 1, 0 },       /* SFBool */
    { 203, K_FLOAT, 3, 0 },     /* SFColor */
    { 205, K_FLOAT, 1, 0 },     /* SFFloat */
    { 206, K_IMAGE, 0, 0 },     /* SFImage */
    { 207, K_INT, 1, 0 },       /* SFInt32 */
    { 209, K_NODE, 1, 0 },      /* SFNode */
    { 210, K_FLOAT, 4, 0 },     /* SFRotation */
    { 211, K_STRING, 1, 0 },    /* SFString */
    { 212, K_FLOAT, 2, 0 },     /* SFVec2f */
    { 213, K_FLOAT, 3, 0 },     /* SFVec3f */
    { 215, K_DOUBLE, 1, 0 },    /* SFTime */
    { 216, K_FLOAT, 3, 1 },     /* MFColor */
    { 217, K_FLOAT, 1, 1 },     /* MFFloat */
    { 218, K_DOUBLE, 1, 1 },    /* MFTime */
    { 219, K_INT, 1, 1 },       /* MFInt32 */
    { 220, K_NODE, 1, 1 },      /* MFNode */
    { 221, K_FLOAT, 4, 1 },     /* MFRotation */
    { 222, K_STRING, 1, 1 },    /* MFString */
    { 223, K_FLOAT, 2, 1 },     /* MFVec2f */
    { 224, K_FLOAT, 3, 1 },     /* MFVec3f */
};

#define SFROTATION 210
#define SFSTRING 211

/*
 * One handle: a node (a Script node or a node made from VRML text) or a field.  A field of an
 * SF type holds exactly one element; an SFImage keeps its value in width..pixels instead.
 * Node handles stored in a field hold a reference each.  Strings are kept as the (modified)
 * UTF-8 that JNI gives, NULL for a Java null.
 */
struct entry {
    int refs;
    int is_node;
    int type, category;
    int kind, width, multi;
    int count;                  /* elements in data */
    void *data;
    int img_width, img_height, img_comps;
    unsigned char *pixels;
};

/* A growable list of malloc'd strings: the event log and the routes. */
struct strlist {
    char **items;
    int count;
};

static pthread_mutex_t table_lock = PTHREAD_MUTEX_INITIALIZER;
static struct entry **table;    /* table[h] for handle h, NULL once freed */
static int table_size;
static int next_handle = 1;     /* handles are never reused, so a stale one stays dangling */

static struct strlist events;
static struct strlist routes;
static char *description;
static int *world;              /* root handles of the last replaceWorld, NULL before */
static int world_count;
static char *world_url;

/* Looked up once: the exceptions thrown here, and DHandle's private int m_h. */
static jclass dangling_class, bounds_class, arg_class, null_class;
static jfieldID handle_field;

/* ---- small helpers ---- */

static void *xrealloc(void *p, size_t n)
{
    p = realloc(p, n ? n : 1);
    if (p == NULL) {
        fputs("npcortona: out of memory\n", stderr);
        abort();
    }
    return p;
}

static char *xstrdup(const char *s)
{
    return s ? strcpy(xrealloc(NULL, strlen(s) + 1), s) : NULL;
}

static void lock(void)
{
    pthread_mutex_lock(&table_lock);
}

static void unlock(void)
{
    pthread_mutex_unlock(&table_lock);
}

/* Throws cls with a formatted message, unless an exception is already pending. */
static void throwf(JNIEnv *env, jclass cls, const char *fmt, ...)
{
    char msg[256];
    va_list ap;

    if ((*env)->ExceptionCheck(env))
        return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    (*env)->ThrowNew(env, cls, msg);
}

static int not_null(JNIEnv *env, jobject obj)
{
    if (obj == NULL)
        throwf(env, null_class, "null argument");
    return obj != NULL;
}

static jclass global_class(JNIEnv *env, const char *name)
{
    jclass cls = (*env)->FindClass(env, name);

    return cls ? (*env)->NewGlobalRef(env, cls) : NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;

    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    dangling_class = global_class(env, "com/syrofen/cortona/dhandle/DanglingHandleException");
    bounds_class = global_class(env, "java/lang/ArrayIndexOutOfBoundsException");
    arg_class = global_class(env, "java/lang/IllegalArgumentException");
    null_class = global_class(env, "java/lang/NullPointerException");
    if (!dangling_class || !bounds_class || !arg_class || !null_class)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}

/* The handle a DHandle object holds (its field m_h). */
static jint handle_of(JNIEnv *env, jobject obj)
{
    if (handle_field == NULL) {
        jclass cls = (*env)->FindClass(env, "com/syrofen/cortona/dhandle/DHandle");
        handle_field = (*env)->GetFieldID(env, cls, "m_h", "I");
    }
    return (*env)->GetIntField(env, obj, handle_field);
}

static jstring new_jstring(JNIEnv *env, const char *s)
{
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

/* A malloc'd copy of a Java string, NULL for null. */
static char *dup_jstring(JNIEnv *env, jstring js)
{
    const char *s;
    char *copy;

    if (js == NULL)
        return NULL;
    s = (*env)->GetStringUTFChars(env, js, NULL);
    if (s == NULL)
        return NULL;
    copy = xstrdup(s);
    (*env)->ReleaseStringUTFChars(env, js, s);
    return copy;
}

static void list_add(struct strlist *l, char *s)
{
    l->items = xrealloc(l->items, (l->count + 1) * sizeof *l->items);
    l->items[l->count++] = s;
}

static char *format(const char *fmt, ...)
{
    va_list ap;
    int n;
    char *s;

    va_start(ap, fmt);
    n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    s = xrealloc(NULL, n + 1);
    va_start(ap, fmt);
    vsnprintf(s, n + 1, fmt, ap);
    va_end(ap);
    return s;
}

static jobjectArray list_to_java(JNIEnv *env, struct strlist *l)
{
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jobjectArray arr = (*env)->NewObjectArray(env, l->count, string_class, NULL);
    int i;

    for (i = 0; arr != NULL && i < l->count; i++) {
        jstring s = new_jstring(env, l->items[i]);
        (*env)->SetObjectArrayElement(env, arr, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return arr;
}

/* ---- the handle table (call with the lock held) ---- */

static jint add_entry(struct entry *e)
{
    if (next_handle >= table_size) {
        table_size = table_size ? table_size * 2 : 256;
        table = xrealloc(table, table_size * sizeof *table);
    }
    e->refs = 1;
    table[next_handle] = e;
    return next_handle++;
}

static struct entry *find(jint h)
{
    return (h > 0 && h < next_handle) ? table[h] : NULL;
}

/* The entry of a held handle, or NULL after throwing DanglingHandleException. */
static struct entry *held(JNIEnv *env, jint h)
{
    struct entry *e = find(h);

    if (e == NULL)
        throwf(env, dangling_class, "handle 0x%x", h);
    return e;
}

static jint new_node(void)
{
    struct entry *e = xrealloc(NULL, sizeof *e);

    memset(e, 0, sizeof *e);
    e->is_node = 1;
    return add_entry(e);
}

/* Checks that n may be stored as a node value: 0 (no node) or a held node handle. */
static int node_ok(JNIEnv *env, jint n)
{
    struct entry *e;

    if (n == 0)
        return 1;
    if ((e = held(env, n)) == NULL)
        return 0;
    if (!e->is_node) {
        throwf(env, arg_class, "handle 0x%x is no node", n);
        return 0;
    }
    return 1;
}

static void ref(jint h)
{
    struct entry *e = find(h);

    if (e != NULL)
        e->refs++;
}

static void unref(jint h);

static size_t elem_size(const struct entry *e)
{
    switch (e->kind) {
    case K_INT:
    case K_NODE:
        return sizeof(jint);
    case K_FLOAT:
        return e->width * sizeof(jfloat);
    case K_DOUBLE:
        return sizeof(jdouble);
    case K_STRING:
        return sizeof(char *);
    default:
        return 0;
    }
}

static void *elem(const struct entry *e, int n)
{
    return (char *) e->data + n * elem_size(e);
}

/* Gives back what element n owns: its string, or its node reference. */
static void drop_elem(struct entry *e, int n)
{
    if (e->kind == K_STRING)
        free(((char **) e->data)[n]);
    else if (e->kind == K_NODE)
        unref(((jint *) e->data)[n]);
}

/* Drops every element and makes room for n zeroed ones. */
static void set_count(struct entry *e, int n)
{
    int i;

    for (i = 0; i < e->count; i++)
        drop_elem(e, i);
    e->data = xrealloc(e->data, n * elem_size(e));
    memset(e->data, 0, n * elem_size(e));
    e->count = n;
}

/* Makes room for one zeroed element at index n (n == count appends) and returns it. */
static void *insert_elem(struct entry *e, int n)
{
    size_t size = elem_size(e);

    e->data = xrealloc(e->data, (e->count + 1) * size);
    memmove(elem(e, n + 1), elem(e, n), (e->count - n) * size);
    memset(elem(e, n), 0, size);
    e->count++;
    return elem(e, n);
}

static void remove_elem(struct entry *e, int n)
{
    drop_elem(e, n);
    memmove(elem(e, n), elem(e, n + 1), (e->count - n - 1) * elem_size(e));
    e->count--;
}

static void unref(jint h)
{
    struct entry *e = find(h);

    if (e == NULL || --e->refs > 0)
        return;
    table[h] = NULL;
    if (e->kind != K_IMAGE)
        set_count(e, 0);
    free(e->data);
    free(e->pixels);
    free(e);
}

/* A new field of the given type code, holding VRML's default value. */
static jint new_field(int type)
{
    struct entry *e = xrealloc(NULL, sizeof *e);
    size_t i;

    memset(e, 0, sizeof *e);
    e->type = type;
    for (i = 0; i < sizeof types / sizeof types[0]; i++) {
        if (types[i].type == type) {
            e->kind = types[i].kind;
            e->width = types[i].width;
            e->multi = types[i].multi;
        }
    }
    if (e->kind == K_IMAGE)
        e->count = 1;
    else if (!e->multi && e->kind != K_NONE)
        set_count(e, 1);
    if (type == SFROTATION)
        ((jfloat *) e->data)[2] = 1;
    else if (type == SFSTRING)
        ((char **) e->data)[0] = xstrdup("");
    return add_entry(e);
}

/* Copies src's value into dst, a field of the same type. */
static void copy_value(struct entry *dst, const struct entry *src)
{
    int i;

    if (dst == src)
        return;
    if (dst->kind == K_IMAGE) {
        size_t size = (size_t) src->img_width * src->img_height * src->img_comps;
        dst->img_width = src->img_width;
        dst->img_height = src->img_height;
        dst->img_comps = src->img_comps;
        dst->pixels = xrealloc(dst->pixels, size);
        if (size > 0)
            memcpy(dst->pixels, src->pixels, size);
        return;
    }
    set_count(dst, src->count);
    memcpy(dst->data, src->data, src->count * elem_size(src));
    for (i = 0; i < dst->count; i++) {
        if (dst->kind == K_STRING)
            ((char **) dst->data)[i] = xstrdup(((char **) src->data)[i]);
        else if (dst->kind == K_NODE)
            ref(((jint *) dst->data)[i]);
    }
}

/*
 * The field behind a vrml.Field object, checked for the access asked: kind K_ANY takes any
 * kind; multi 0 asks for an SF field, 1 for an MF field, -1 for either.  NULL after throwing.
 */
static struct entry *field_of(JNIEnv *env, jobject self, int kind, int multi)
{
    jint h = handle_of(env, self);
    struct entry *e = held(env, h);

    if (e == NULL)
        return NULL;
    if (e->is_node) {
        throwf(env, arg_class, "handle 0x%x is a node, not a field", h);
        return NULL;
    }
    if ((kind != K_ANY && e->kind != kind) || (multi >= 0 && e->multi != multi)) {
        throwf(env, arg_class, "handle 0x%x (type %d) is no %s%s field", h, e->type,
               multi ? "MF" : "SF", kind_names[kind == K_ANY ? K_NONE : kind]);
        return NULL;
    }
    return e;
}

static int index_ok(JNIEnv *env, const struct entry *e, jint n, int allow_end)
{
    if (n >= 0 && (n < e->count || (allow_end && n == e->count)))
        return 1;
    throwf(env, bounds_class, "index %d, size %d", n, e->count);
    return 0;
}

/* ---- DHandle ---- */

JNIEXPORT void JNICALL Java_com_syrofen_cortona_dhandle_DHandle_addRef(JNIEnv *env, jobject self)
{
    jint h = handle_of(env, self);

    lock();
    if (held(env, h) != NULL)
        ref(h);
    unlock();
}

JNIEXPORT void JNICALL Java_com_syrofen_cortona_dhandle_DHandle_release(JNIEnv *env, jobject self)
{
    jint h = handle_of(env, self);

    lock();
    if (held(env, h) != NULL)
        unref(h);
    unlock();
}

JNIEXPORT jint JNICALL Java_com_syrofen_cortona_dhandle_DHandle_setHandle(JNIEnv *env,
                                                                          jobject self, jint h)
{
    jint old = handle_of(env, self);

    lock();
    if (held(env, h) != NULL && (old == 0 || held(env, old) != NULL)) {
        ref(h);
        if (old != 0)
            unref(old);
        (*env)->SetIntField(env, self, handle_field, h);
    }
    unlock();
    return old;
}

JNIEXPORT jint JNICALL Java_com_syrofen_cortona_dhandle_DHandle_cloneHandle(JNIEnv *env,
                                                                            jclass cls, jint h)
{
    struct entry *e;
    jint copy = 0;

    lock();
    if ((e = held(env, h)) != NULL) {
        copy = e->is_node ? new_node() : new_field(e->type);
        table[copy]->category = e->category;
        copy_value(table[copy], e);
    }
    unlock();
    return copy;
}

/* ---- vrml.Field: handles, events, time ---- */

JNIEXPORT jint JNICALL Java_vrml_Field_makeFieldHandle(JNIEnv *env, jclass cls, jint stack,
                                                       jint type)
{
    jint h = 0;

    lock();
    if (held(env, stack) != NULL)
        h = new_field(type);
    unlock();
    return h;
}

JNIEXPORT jint JNICALL Java_vrml_Field_getFieldType(JNIEnv *env, jclass cls, jint h)
{
    struct entry *e;
    jint type = 0;

    lock();
    if ((e = held(env, h)) != NULL)
        type = e->type;
    unlock();
    return type;
}

JNIEXPORT jint JNICALL Java_vrml_Field_getFieldCategory(JNIEnv *env, jclass cls, jint h)
{
    struct entry *e;
    jint category = 0;

    lock();
    if ((e = held(env, h)) != NULL)
        category = e->category;
    unlock();
    return category;
}

/* Logs the event; the engine keeps it, so its field gains a reference. */
static void log_event(JNIEnv *env, const char *what, jint h, jdouble ts)
{
    lock();
    if (held(env, h) != NULL) {
        list_add(&events, format("%s %d %.6f", what, h, ts));
        ref(h);
    }
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Field_signal(JNIEnv *env, jobject self, jint h, jdouble ts)
{
    log_event(env, "signal", h, ts);
}

JNIEXPORT void JNICALL Java_vrml_Field_propagate(JNIEnv *env, jobject self, jint h, jdouble ts)
{
    log_event(env, "propagate", h, ts);
}

JNIEXPORT jdouble JNICALL Java_vrml_Field_generateTimeStamp(JNIEnv *env, jobject self)
{
    struct timeval tv;

    gettimeofday(&tv, NULL);
    return tv.tv_sec + tv.tv_usec / 1e6;
}

/* ---- vrml.Field: any kind ---- */

JNIEXPORT jint JNICALL Java_vrml_Field_getSize(JNIEnv *env, jobject self)
{
    struct entry *e;
    jint size = 0;

    lock();
    if ((e = field_of(env, self, K_ANY, -1)) != NULL)
        size = e->count;
    unlock();
    return size;
}

JNIEXPORT void JNICALL Java_vrml_Field_remove(JNIEnv *env, jobject self, jint n)
{
    struct entry *e;

    lock();
    if ((e = field_of(env, self, K_ANY, 1)) != NULL && index_ok(env, e, n, 0))
        remove_elem(e, n);
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Field_clear(JNIEnv *env, jobject self)
{
    struct entry *e;

    lock();
    if ((e = field_of(env, self, K_ANY, 1)) != NULL)
        set_count(e, 0);
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueField(JNIEnv *env, jobject self, jobject other)
{
    struct entry *e, *o;
    jint oh;

    if (!not_null(env, other))
        return;
    oh = handle_of(env, other);
    lock();
    if ((e = field_of(env, self, K_ANY, -1)) != NULL && (o = held(env, oh)) != NULL) {
        if (o->is_node || o->type != e->type)
            throwf(env, arg_class, "a field of type %d cannot take the value of handle 0x%x",
                   e->type, oh);
        else
            copy_value(e, o);
    }
    unlock();
}

/* ---- vrml.Field: one value of an SF field, or element n of an MF field ---- */

/* How put_elem stores its value. */
enum { PUT_SF, PUT_SET1, PUT_INSERT, PUT_ADD };

/*
 * Reads the value of an SF field (multi 0) or element n of an MF field (multi 1) into out:
 * the element's bytes, or for strings a new jstring.  A node handle read gains a reference,
 * since the Java side wraps it in a BlindNode that releases it.  0 after throwing.
 */
static int get_elem(JNIEnv *env, jobject self, int kind, int multi, jint n, void *out,
                    int *width)
{
    struct entry *e;
    void *p;
    int ok;

    lock();
    e = field_of(env, self, kind, multi);
    ok = e != NULL && (!multi || index_ok(env, e, n, 0));
    if (ok) {
        p = elem(e, multi ? n : 0);
        if (kind == K_STRING)
            *(jstring *) out = new_jstring(env, *(char **) p);
        else
            memcpy(out, p, elem_size(e));
        if (kind == K_NODE)
            ref(*(jint *) p);
        if (width != NULL)
            *width = e->width;
    }
    unlock();
    return ok;
}

/*
 * Stores one element (its bytes at in; avail floats there for K_FLOAT) as the value of an SF
 * field, as element n of an MF field, inserted at n, or added at the end.  A node handle must
 * be 0 or a held node and gains a reference; a string is handed over.  0 after throwing.
 */
static int put_elem(JNIEnv *env, jobject self, int kind, int how, jint n, const void *in,
                    int avail)
{
    struct entry *e;
    int ok;

    lock();
    e = field_of(env, self, kind, how != PUT_SF);
    if (e != NULL && how == PUT_SF)
        n = 0;
    else if (e != NULL && how == PUT_ADD)
        n = e->count;
    ok = e != NULL && index_ok(env, e, n, how == PUT_INSERT || how == PUT_ADD);
    if (ok && kind == K_FLOAT && avail < e->width) {
        throwf(env, bounds_class, "%d floats for an element of %d", avail, e->width);
        ok = 0;
    }
    if (ok && kind == K_NODE)
        ok = node_ok(env, *(jint *) in);
    if (ok) {
        if (kind == K_NODE)
            ref(*(jint *) in);
        if (how == PUT_SF || how == PUT_SET1)
            drop_elem(e, n);
        else
            insert_elem(e, n);
        memcpy(elem(e, n), in, elem_size(e));
    }
    unlock();
    return ok;
}

/* getValueFloat and get1ValueFloat: width floats into buf. */
static void get_float(JNIEnv *env, jobject self, int multi, jint n, jfloatArray buf)
{
    jfloat tmp[4];
    int width;

    if (get_elem(env, self, K_FLOAT, multi, n, tmp, &width) && not_null(env, buf))
        (*env)->SetFloatArrayRegion(env, buf, 0, width, tmp);
}

static void put_float(JNIEnv *env, jobject self, int how, jint n, jfloatArray v)
{
    jfloat tmp[4];
    jint len;

    if (!not_null(env, v))
        return;
    len = (*env)->GetArrayLength(env, v);
    if (len > 4)
        len = 4;
    (*env)->GetFloatArrayRegion(env, v, 0, len, tmp);
    put_elem(env, self, K_FLOAT, how, n, tmp, len);
}

static void put_string(JNIEnv *env, jobject self, int how, jint n, jstring js)
{
    char *s = dup_jstring(env, js);

    if (!put_elem(env, self, K_STRING, how, n, &s, 0))
        free(s);
}

JNIEXPORT void JNICALL Java_vrml_Field_getValueFloat(JNIEnv *env, jobject self, jfloatArray buf)
{
    get_float(env, self, 0, 0, buf);
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueFloat(JNIEnv *env, jobject self, jfloatArray v)
{
    put_float(env, self, PUT_SF, 0, v);
}

JNIEXPORT void JNICALL Java_vrml_Field_get1ValueFloat(JNIEnv *env, jobject self, jint n,
                                                      jfloatArray buf)
{
    get_float(env, self, 1, n, buf);
}

JNIEXPORT void JNICALL Java_vrml_Field_set1ValueFloat(JNIEnv *env, jobject self, jint n,
                                                      jfloatArray v)
{
    put_float(env, self, PUT_SET1, n, v);
}

JNIEXPORT void JNICALL Java_vrml_Field_addValueFloat(JNIEnv *env, jobject self, jfloatArray v)
{
    put_float(env, self, PUT_ADD, 0, v);
}

JNIEXPORT void JNICALL Java_vrml_Field_insertValueFloat(JNIEnv *env, jobject self, jint n,
                                                        jfloatArray v)
{
    put_float(env, self, PUT_INSERT, n, v);
}

JNIEXPORT jint JNICALL Java_vrml_Field_getValueInt(JNIEnv *env, jobject self)
{
    jint v = 0;

    get_elem(env, self, K_INT, 0, 0, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_doSetValueInt(JNIEnv *env, jobject self, jint v)
{
    put_elem(env, self, K_INT, PUT_SF, 0, &v, 0);
}

JNIEXPORT jint JNICALL Java_vrml_Field_get1ValueInt(JNIEnv *env, jobject self, jint n)
{
    jint v = 0;

    get_elem(env, self, K_INT, 1, n, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_set1ValueInt(JNIEnv *env, jobject self, jint n, jint v)
{
    put_elem(env, self, K_INT, PUT_SET1, n, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_addValueInt(JNIEnv *env, jobject self, jint v)
{
    put_elem(env, self, K_INT, PUT_ADD, 0, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_insertValueInt(JNIEnv *env, jobject self, jint n, jint v)
{
    put_elem(env, self, K_INT, PUT_INSERT, n, &v, 0);
}

JNIEXPORT jint JNICALL Java_vrml_Field_getValueNode(JNIEnv *env, jobject self)
{
    jint v = 0;

    get_elem(env, self, K_NODE, 0, 0, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueNode(JNIEnv *env, jobject self, jint v)
{
    put_elem(env, self, K_NODE, PUT_SF, 0, &v, 0);
}

JNIEXPORT jint JNICALL Java_vrml_Field_get1ValueNode(JNIEnv *env, jobject self, jint n)
{
    jint v = 0;

    get_elem(env, self, K_NODE, 1, n, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_set1ValueNode(JNIEnv *env, jobject self, jint n, jint v)
{
    put_elem(env, self, K_NODE, PUT_SET1, n, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_addValueNode(JNIEnv *env, jobject self, jint v)
{
    put_elem(env, self, K_NODE, PUT_ADD, 0, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_insertValueNode(JNIEnv *env, jobject self, jint n, jint v)
{
    put_elem(env, self, K_NODE, PUT_INSERT, n, &v, 0);
}

JNIEXPORT jdouble JNICALL Java_vrml_Field_getValueDouble(JNIEnv *env, jobject self)
{
    jdouble v = 0;

    get_elem(env, self, K_DOUBLE, 0, 0, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueDouble(JNIEnv *env, jobject self, jdouble v)
{
    put_elem(env, self, K_DOUBLE, PUT_SF, 0, &v, 0);
}

JNIEXPORT jdouble JNICALL Java_vrml_Field_get1ValueDouble(JNIEnv *env, jobject self, jint n)
{
    jdouble v = 0;

    get_elem(env, self, K_DOUBLE, 1, n, &v, NULL);
    return v;
}

JNIEXPORT void JNICALL Java_vrml_Field_set1ValueDouble(JNIEnv *env, jobject self, jint n,
                                                       jdouble v)
{
    put_elem(env, self, K_DOUBLE, PUT_SET1, n, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_addValueDouble(JNIEnv *env, jobject self, jdouble v)
{
    put_elem(env, self, K_DOUBLE, PUT_ADD, 0, &v, 0);
}

JNIEXPORT void JNICALL Java_vrml_Field_insertValueDouble(JNIEnv *env, jobject self, jint n,
                                                         jdouble v)
{
    put_elem(env, self, K_DOUBLE, PUT_INSERT, n, &v, 0);
}

JNIEXPORT jstring JNICALL Java_vrml_Field_getValueString(JNIEnv *env, jobject self)
{
    jstring s = NULL;

    get_elem(env, self, K_STRING, 0, 0, &s, NULL);
    return s;
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueString(JNIEnv *env, jobject self, jstring s)
{
    put_string(env, self, PUT_SF, 0, s);
}

JNIEXPORT jstring JNICALL Java_vrml_Field_get1ValueString(JNIEnv *env, jobject self, jint n)
{
    jstring s = NULL;

    get_elem(env, self, K_STRING, 1, n, &s, NULL);
    return s;
}

JNIEXPORT void JNICALL Java_vrml_Field_set1ValueString(JNIEnv *env, jobject self, jint n,
                                                       jstring s)
{
    put_string(env, self, PUT_SET1, n, s);
}

JNIEXPORT void JNICALL Java_vrml_Field_addValueString(JNIEnv *env, jobject self, jstring s)
{
    put_string(env, self, PUT_ADD, 0, s);
}

JNIEXPORT void JNICALL Java_vrml_Field_insertValueString(JNIEnv *env, jobject self, jint n,
                                                         jstring s)
{
    put_string(env, self, PUT_INSERT, n, s);
}

/* ---- vrml.Field: all the values of an MF field ---- */

/*
 * getValueIntArray, getValueNodeArray, getValueDoubleArray and getValueStringArray: the first
 * min(size, a.length) values into a.  Each node handle given out gains a reference.
 */
static void get_array(JNIEnv *env, jobject self, int kind, jarray a)
{
    struct entry *e;
    jint n, i;

    lock();
    if ((e = field_of(env, self, kind, 1)) != NULL && not_null(env, a)) {
        n = (*env)->GetArrayLength(env, a);
        if (n > e->count)
            n = e->count;
        for (i = 0; i < n; i++) {
            void *p = elem(e, i);
            if (kind == K_DOUBLE) {
                (*env)->SetDoubleArrayRegion(env, a, i, 1, p);
            } else if (kind == K_STRING) {
                jstring s = new_jstring(env, *(char **) p);
                (*env)->SetObjectArrayElement(env, a, i, s);
                (*env)->DeleteLocalRef(env, s);
            } else {
                (*env)->SetIntArrayRegion(env, a, i, 1, p);
                if (kind == K_NODE)
                    ref(*(jint *) p);
            }
        }
    }
    unlock();
}

/*
 * setValueIntArray, setValueNodeArray, setValueDoubleArray and setValueStringArray: the first n
 * values of a become the field's value.  Node handles are all checked before any is stored.
 */
static void set_array(JNIEnv *env, jobject self, int kind, jint n, jarray a)
{
    struct entry *e;
    void *tmp;
    jint i;

    lock();
    e = field_of(env, self, kind, 1);
    if (e != NULL && n > 0 && not_null(env, a) && n > (*env)->GetArrayLength(env, a))
        throwf(env, bounds_class, "count %d, array length %d", n,
               (*env)->GetArrayLength(env, a));
    else if (e != NULL && n < 0)
        throwf(env, bounds_class, "count %d", n);
    if (e == NULL || (*env)->ExceptionCheck(env)) {
        unlock();
        return;
    }
    tmp = xrealloc(NULL, n * elem_size(e));
    if (kind == K_DOUBLE && n > 0)
        (*env)->GetDoubleArrayRegion(env, a, 0, n, tmp);
    else if ((kind == K_INT || kind == K_NODE) && n > 0)
        (*env)->GetIntArrayRegion(env, a, 0, n, tmp);
    for (i = 0; kind == K_NODE && i < n; i++)
        if (!node_ok(env, ((jint *) tmp)[i]))
            break;
    if (!(*env)->ExceptionCheck(env)) {
        for (i = 0; kind == K_NODE && i < n; i++)
            ref(((jint *) tmp)[i]);
        set_count(e, n);
        if (kind != K_STRING)
            memcpy(e->data, tmp, n * elem_size(e));
        for (i = 0; kind == K_STRING && i < n; i++) {
            jstring s = (*env)->GetObjectArrayElement(env, a, i);
            ((char **) e->data)[i] = dup_jstring(env, s);
            (*env)->DeleteLocalRef(env, s);
        }
    }
    free(tmp);
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Field_getValueIntArray(JNIEnv *env, jobject self, jintArray a)
{
    get_array(env, self, K_INT, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueIntArray(JNIEnv *env, jobject self, jint n,
                                                        jintArray a)
{
    set_array(env, self, K_INT, n, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_getValueNodeArray(JNIEnv *env, jobject self, jintArray a)
{
    get_array(env, self, K_NODE, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueNodeArray(JNIEnv *env, jobject self, jint n,
                                                         jintArray a)
{
    set_array(env, self, K_NODE, n, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_getValueDoubleArray(JNIEnv *env, jobject self,
                                                           jdoubleArray a)
{
    get_array(env, self, K_DOUBLE, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueDoubleArray(JNIEnv *env, jobject self, jint n,
                                                           jdoubleArray a)
{
    set_array(env, self, K_DOUBLE, n, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_getValueStringArray(JNIEnv *env, jobject self,
                                                           jobjectArray a)
{
    get_array(env, self, K_STRING, a);
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueStringArray(JNIEnv *env, jobject self, jint n,
                                                           jobjectArray a)
{
    set_array(env, self, K_STRING, n, a);
}

/* Copies min(len, all) floats of an MF field into a[off...]. */
JNIEXPORT void JNICALL Java_vrml_Field_getValueFloatArray(JNIEnv *env, jobject self,
                                                          jfloatArray a, jint off, jint len)
{
    struct entry *e;
    jint n;

    lock();
    if ((e = field_of(env, self, K_FLOAT, 1)) != NULL) {
        n = e->count * e->width;
        if (len < n)
            n = len;
        if (n > 0 && not_null(env, a))
            (*env)->SetFloatArrayRegion(env, a, off, n, e->data);
    }
    unlock();
}

/* Sets an MF field to the len / width whole elements in a[off...]. */
JNIEXPORT void JNICALL Java_vrml_Field_doSetValueFloatArray(JNIEnv *env, jobject self,
                                                            jfloatArray a, jint off, jint len)
{
    struct entry *e;
    jfloat *tmp;
    jint count;

    lock();
    if ((e = field_of(env, self, K_FLOAT, 1)) != NULL) {
        count = len > 0 ? len / e->width : 0;
        tmp = xrealloc(NULL, count * e->width * sizeof(jfloat));
        if (count > 0 && not_null(env, a))
            (*env)->GetFloatArrayRegion(env, a, off, count * e->width, tmp);
        if (!(*env)->ExceptionCheck(env)) {
            set_count(e, count);
            memcpy(e->data, tmp, count * e->width * sizeof(jfloat));
        }
        free(tmp);
    }
    unlock();
}

/* ---- vrml.Field: SFImage ---- */

static jint image_part(JNIEnv *env, jobject self, int which)
{
    struct entry *e;
    jint v = 0;

    lock();
    if ((e = field_of(env, self, K_IMAGE, 0)) != NULL)
        v = which == 0 ? e->img_width : which == 1 ? e->img_height : e->img_comps;
    unlock();
    return v;
}

JNIEXPORT jint JNICALL Java_vrml_Field_getImageWidth(JNIEnv *env, jobject self)
{
    return image_part(env, self, 0);
}

JNIEXPORT jint JNICALL Java_vrml_Field_getImageHeight(JNIEnv *env, jobject self)
{
    return image_part(env, self, 1);
}

JNIEXPORT jint JNICALL Java_vrml_Field_getImageComponents(JNIEnv *env, jobject self)
{
    return image_part(env, self, 2);
}

/* Copies min(pixels.length, width * height * components) bytes. */
JNIEXPORT void JNICALL Java_vrml_Field_getImagePixels(JNIEnv *env, jobject self, jbyteArray a)
{
    struct entry *e;
    jint n;

    lock();
    if ((e = field_of(env, self, K_IMAGE, 0)) != NULL && not_null(env, a)) {
        n = e->img_width * e->img_height * e->img_comps;
        if (n > (*env)->GetArrayLength(env, a))
            n = (*env)->GetArrayLength(env, a);
        if (n > 0)
            (*env)->SetByteArrayRegion(env, a, 0, n, (jbyte *) e->pixels);
    }
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Field_setValueImage(JNIEnv *env, jobject self, jint w, jint h,
                                                     jint c, jbyteArray a)
{
    struct entry *e;
    long long size = (long long) w * h * c;
    unsigned char *tmp;

    lock();
    if ((e = field_of(env, self, K_IMAGE, 0)) != NULL) {
        if (w < 0 || h < 0 || c < 0 || size > 0x7fffffff) {
            throwf(env, arg_class, "bad image size %d %d %d", w, h, c);
        } else if (size == 0 || not_null(env, a)) {
            tmp = xrealloc(NULL, size);
            if (size > 0)
                (*env)->GetByteArrayRegion(env, a, 0, size, (jbyte *) tmp);
            if ((*env)->ExceptionCheck(env)) {
                free(tmp);
            } else {
                free(e->pixels);
                e->pixels = tmp;
                e->img_width = w;
                e->img_height = h;
                e->img_comps = c;
            }
        }
    }
    unlock();
}

/* ---- vrml.Browser: the handle of the Browser object must be held ---- */

static int browser_held(JNIEnv *env, jobject self)
{
    return held(env, handle_of(env, self)) != NULL;
}

JNIEXPORT jstring JNICALL Java_vrml_Browser_getNameNative(JNIEnv *env, jobject self)
{
    jstring s = NULL;

    lock();
    if (browser_held(env, self))
        s = new_jstring(env, "VRML engine stand-in");
    unlock();
    return s;
}

JNIEXPORT jstring JNICALL Java_vrml_Browser_getVersionNative(JNIEnv *env, jobject self)
{
    jstring s = NULL;

    lock();
    if (browser_held(env, self))
        s = new_jstring(env, "1.0");
    unlock();
    return s;
}

/* Nothing renders, so the frame rate and the speed are 0. */
JNIEXPORT jfloat JNICALL Java_vrml_Browser_getFrameRateNative(JNIEnv *env, jobject self)
{
    lock();
    browser_held(env, self);
    unlock();
    return 0;
}

JNIEXPORT jfloat JNICALL Java_vrml_Browser_getCurrentSpeedNative(JNIEnv *env, jobject self)
{
    lock();
    browser_held(env, self);
    unlock();
    return 0;
}

JNIEXPORT jstring JNICALL Java_vrml_Browser_getWorldURLNative(JNIEnv *env, jobject self)
{
    jstring s = NULL;

    lock();
    if (browser_held(env, self))
        s = new_jstring(env, world_url);
    unlock();
    return s;
}

/* Remembers the first URL as the world's; nothing is fetched. */
JNIEXPORT void JNICALL Java_vrml_Browser_loadURLNative(JNIEnv *env, jobject self,
                                                       jobjectArray urls, jobjectArray params)
{
    jstring first = NULL;

    if (urls != NULL && (*env)->GetArrayLength(env, urls) > 0)
        first = (*env)->GetObjectArrayElement(env, urls, 0);
    lock();
    if (browser_held(env, self)) {
        if (first == NULL) {
            throwf(env, arg_class, "no URL to load");
        } else {
            free(world_url);
            world_url = dup_jstring(env, first);
        }
    }
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Browser_setDescriptionNative(JNIEnv *env, jobject self,
                                                              jstring js)
{
    lock();
    if (browser_held(env, self)) {
        free(description);
        description = dup_jstring(env, js);
    }
    unlock();
}

/* Keeps the new root nodes (0 for a null node), each with a reference; null gives none. */
JNIEXPORT void JNICALL Java_vrml_Browser_replaceWorldNative(JNIEnv *env, jobject self,
                                                            jintArray a)
{
    jint n = a ? (*env)->GetArrayLength(env, a) : 0;
    jint *tmp = xrealloc(NULL, n * sizeof(jint));
    jint i;

    if (n > 0)
        (*env)->GetIntArrayRegion(env, a, 0, n, tmp);
    lock();
    if (browser_held(env, self)) {
        for (i = 0; i < n && node_ok(env, tmp[i]); i++)
            ;
        if (i == n) {
            for (i = 0; i < n; i++)
                ref(tmp[i]);
            for (i = 0; world != NULL && i < world_count; i++)
                unref(world[i]);
            free(world);
            world = tmp;
            world_count = n;
            tmp = NULL;
        }
    }
    unlock();
    free(tmp);
}

JNIEXPORT void JNICALL Java_vrml_Browser_createVrmlFromURLNative(JNIEnv *env, jobject self,
        jobjectArray urls, jint node, jstring event, jstring base)
{
    jint n = urls ? (*env)->GetArrayLength(env, urls) : 0;
    char *list = xstrdup(""), *ev = dup_jstring(env, event), *url, *longer;
    jstring js;
    jint i;

    for (i = 0; i < n; i++) {
        js = (*env)->GetObjectArrayElement(env, urls, i);
        url = dup_jstring(env, js);
        longer = format("%s%s%s", list, i ? "," : "", url ? url : "");
        free(list);
        free(url);
        list = longer;
        (*env)->DeleteLocalRef(env, js);
    }
    lock();
    if (browser_held(env, self) && node_ok(env, node))
        list_add(&events, format("createVrmlFromURL %s %d %s", list, node, ev ? ev : ""));
    unlock();
    free(list);
    free(ev);
}

/* The route "FROM.eventOut TO.eventIn", or NULL after throwing. */
static char *route_text(JNIEnv *env, jint from, jstring out, jint to, jstring in)
{
    char *a, *b, *r;

    if (!not_null(env, out) || !not_null(env, in) || !node_ok(env, from) || !node_ok(env, to))
        return NULL;
    if (from == 0 || to == 0) {
        throwf(env, arg_class, "a route needs two nodes");
        return NULL;
    }
    a = dup_jstring(env, out);
    b = dup_jstring(env, in);
    r = format("%d.%s %d.%s", from, a, to, b);
    free(a);
    free(b);
    return r;
}

static int find_route(const char *r)
{
    int i;

    for (i = 0; i < routes.count; i++)
        if (strcmp(routes.items[i], r) == 0)
            return i;
    return -1;
}

JNIEXPORT void JNICALL Java_vrml_Browser_addRouteNative(JNIEnv *env, jobject self, jint from,
        jstring out, jint to, jstring in)
{
    char *r;

    lock();
    if (browser_held(env, self) && (r = route_text(env, from, out, to, in)) != NULL) {
        if (find_route(r) < 0)
            list_add(&routes, r);
        else
            free(r);
    }
    unlock();
}

JNIEXPORT void JNICALL Java_vrml_Browser_deleteRouteNative(JNIEnv *env, jobject self, jint from,
        jstring out, jint to, jstring in)
{
    char *r;
    int i;

    lock();
    if (browser_held(env, self) && (r = route_text(env, from, out, to, in)) != NULL) {
        if ((i = find_route(r)) >= 0) {
            free(routes.items[i]);
            memmove(routes.items + i, routes.items + i + 1,
                    (routes.count - i - 1) * sizeof *routes.items);
            routes.count--;
        }
        free(r);
    }
    unlock();
}

/* ---- reading VRML text: "[DEF name] Type { ... }" per top-level node ---- */

static int is_id_char(int c)
{
    return c > 0x20 && c != 0x7f && strchr("\"#',.[\\]{}", c) == NULL;
}

/* An identifier may not start with a digit, '+' or '-'. */
static int is_id_start(int c)
{
    return is_id_char(c) && !(c >= '0' && c <= '9') && c != '+' && c != '-';
}

/* Skips white space, commas and '#' comments, counting lines. */
static const char *skip_space(const char *p, int *line)
{
    for (;;) {
        if (*p == '\n')
            (*line)++;
        if (*p == '#') {
            while (*p != '\0' && *p != '\n')
                p++;
        } else if (*p != '\0' && (*p == ',' || (unsigned char) *p <= 0x20)) {
            p++;
        } else {
            return p;
        }
    }
}

/* Reads an identifier into word (cut to its size); p must be at one. */
static const char *read_word(const char *p, char *word, size_t size)
{
    size_t n = 0;

    for (; is_id_char((unsigned char) *p); p++)
        if (n + 1 < size)
            word[n++] = *p;
    word[n] = '\0';
    return p;
}

/*
 * Skips a node's body from its '{' to the matching '}': only the balance of { } and [ ] counts,
 * strings and comments are passed over.  NULL, with a message in err, when it does not balance.
 */
static const char *skip_body(const char *p, int *line, char *err, size_t errlen)
{
    char open[256];
    int open_line[256];
    int depth = 0;

    do {
        p = skip_space(p, line);
        switch (*p) {
        case '\0':
            snprintf(err, errlen, "unbalanced '%c' at line %d", open[depth - 1],
                     open_line[depth - 1]);
            return NULL;
        case '{':
        case '[':
            if (depth == 256) {
                snprintf(err, errlen, "nesting too deep at line %d", *line);
                return NULL;
            }
            open[depth] = *p;
            open_line[depth++] = *line;
            break;
        case '}':
        case ']':
            if (open[depth - 1] != (*p == '}' ? '{' : '[')) {
                snprintf(err, errlen, "'%c' at line %d closes '%c' of line %d", *p, *line,
                         open[depth - 1], open_line[depth - 1]);
                return NULL;
            }
            depth--;
            break;
        case '"':
            for (p++; *p != '"'; p++) {
                if (*p == '\\' && p[1] != '\0')
                    p++;
                if (*p == '\n')
                    (*line)++;
                if (*p == '\0') {
                    snprintf(err, errlen, "unterminated string at line %d", *line);
                    return NULL;
                }
            }
            break;
        }
        p++;
    } while (depth > 0);
    return p;
}

/* The number of top-level nodes of text, or -1 with a message in err. */
static int count_nodes(const char *p, char *err, size_t errlen)
{
    char word[64];
    int line = 1, count = 0;

    for (;;) {
        p = skip_space(p, &line);
        if (*p == '\0')
            return count;
        if (!is_id_start((unsigned char) *p)) {
            snprintf(err, errlen, "unexpected '%c' at line %d", *p, line);
            return -1;
        }
        p = read_word(p, word, sizeof word);
        if (strcmp(word, "DEF") == 0) {
            p = skip_space(p, &line);
            if (!is_id_start((unsigned char) *p)) {
                snprintf(err, errlen, "DEF without a name at line %d", line);
                return -1;
            }
            p = skip_space(read_word(p, word, sizeof word), &line);
            if (!is_id_start((unsigned char) *p)) {
                snprintf(err, errlen, "DEF %s without a node at line %d", word, line);
                return -1;
            }
            p = read_word(p, word, sizeof word);
        }
        p = skip_space(p, &line);
        if (*p != '{') {
            snprintf(err, errlen, "node %s lacks its '{' at line %d", word, line);
            return -1;
        }
        if ((p = skip_body(p, &line, err, errlen)) == NULL)
            return -1;
        count++;
    }
}

/* One new node handle per top-level node of the text, or the syntax error as a String. */
JNIEXPORT jobject JNICALL Java_vrml_Browser_createVrmlFromStringNative(JNIEnv *env, jobject self,
        jstring text, jstring base)
{
    char *s, err[200];
    int count, i;
    jint *nodes;
    jobject result = NULL;

    if (!not_null(env, text))
        return NULL;
    s = dup_jstring(env, text);
    count = count_nodes(s, err, sizeof err);
    free(s);
    lock();
    if (browser_held(env, self)) {
        if (count < 0) {
            result = new_jstring(env, err);
        } else {
            nodes = xrealloc(NULL, count * sizeof(jint));
            for (i = 0; i < count; i++)
                nodes[i] = new_node();
            result = (*env)->NewIntArray(env, count);
            if (result != NULL)
                (*env)->SetIntArrayRegion(env, result, 0, count, nodes);
            free(nodes);
        }
    }
    unlock();
    return result;
}

/* ---- com.paragraph.plywood.NativeEngine: the window onto this stand-in ---- */

JNIEXPORT jint JNICALL Java_com_paragraph_plywood_NativeEngine_createScript(JNIEnv *env,
                                                                             jclass cls)
{
    jint h;

    lock();
    h = new_node();
    unlock();
    return h;
}

JNIEXPORT jobjectArray JNICALL Java_com_paragraph_plywood_NativeEngine_getEvents(JNIEnv *env,
                                                                                  jclass cls)
{
    jobjectArray a;

    lock();
    a = list_to_java(env, &events);
    unlock();
    return a;
}

JNIEXPORT jobjectArray JNICALL Java_com_paragraph_plywood_NativeEngine_getRoutes(JNIEnv *env,
                                                                                  jclass cls)
{
    jobjectArray a;

    lock();
    a = list_to_java(env, &routes);
    unlock();
    return a;
}

JNIEXPORT jstring JNICALL Java_com_paragraph_plywood_NativeEngine_getDescription(JNIEnv *env,
                                                                                  jclass cls)
{
    jstring s;

    lock();
    s = new_jstring(env, description);
    unlock();
    return s;
}

JNIEXPORT jintArray JNICALL Java_com_paragraph_plywood_NativeEngine_getWorld(JNIEnv *env,
                                                                              jclass cls)
{
    jintArray a = NULL;

    lock();
    if (world != NULL && (a = (*env)->NewIntArray(env, world_count)) != NULL)
        (*env)->SetIntArrayRegion(env, a, 0, world_count, world);
    unlock();
    return a;
}
