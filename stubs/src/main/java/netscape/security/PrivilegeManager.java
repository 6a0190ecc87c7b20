package netscape.security;

/**
 * Stand-in for the web browser's privilege manager. Outside the web browser's sandbox there is
 * nothing to withhold, so every privilege asked for is granted.
 */
public class PrivilegeManager
{
    private static final PrivilegeManager manager = new PrivilegeManager();

    public static PrivilegeManager getPrivilegeManager()
    {
        return manager;
    }

    /**
     * Grants the privilege: returns normally, where a refusal would throw.
     */
    public static void enablePrivilege( String target )
    {
    }
}
