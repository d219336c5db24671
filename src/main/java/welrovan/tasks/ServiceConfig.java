package welrovan.tasks;

/** Where the service lives: the setting `service.base.url`, by default the real host. */
public final class ServiceConfig {
    public static String baseUrl() {
        return System.getProperty("service.base.url", "https://service.example");
    }
}
