package scope;

/**
 * One scope that the authorize screen asks the user to grant: its title, its scope name, whether
 * it is required (a required scope stays checked), and whether it is checked.
 */
public class ScopeItem {
    public String title;
    public String scopeName;
    public boolean required;
    public boolean checked;
}
