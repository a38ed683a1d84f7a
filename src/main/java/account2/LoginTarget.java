package account2;

/** The screen a LoginPresenter drives (LoginActivity); it has no members. */
public interface LoginTarget {
}
