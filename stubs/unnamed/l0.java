// Stand-in for the constraint solver's Cache (used only by unnamed/LinearRow): the store its rows share.
// The arrays of this stand-in's rows are their own, so it holds nothing.
package unnamed;

public class l0 {
}
