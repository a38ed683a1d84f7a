package scope;

/**
 * One permission scope that an authorizing app asks for: its title, scope name, whether it is
 * required (then always checked) and whether the user left it checked.
 */
public class ScopeItem {
    public String title;
    public String scopeName;
    public boolean required;
    public boolean checked;
}
