package country;

/** The screen a CountryPresenter shows its list on (CountrySelectActivity); it has no members. */
public interface CountryView {
}
