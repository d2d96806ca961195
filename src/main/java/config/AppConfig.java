package config;

/**
 * App-wide switches.
 */
public final class AppConfig {
    // When false, the radio leaves the drawer and the options menu.
    public static boolean radioEnabled = true;
}
