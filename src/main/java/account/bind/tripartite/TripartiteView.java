package account.bind.tripartite;

/** The third-party account list as its presenter's view. */
public interface TripartiteView {
}
