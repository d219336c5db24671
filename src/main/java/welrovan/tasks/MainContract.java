package welrovan.tasks;

/** What the filter rows' buttons act on: the main screen. */
public interface MainContract {
}
