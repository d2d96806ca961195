package versions;

/**
 * Version details read from the running app.
 */
public final class LibraryVersion {

    /**
     * Gives one version detail of the given input (a Context).
     */
    public interface Extractor {
        String resolveInstaller(Object input);
    }
}
