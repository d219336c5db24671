/*
 * Holds the HTTP status of an unexpected response, or -1 when FiltersApi.fetch could not parse
 * one; equals and hashCode depend only on that code.
 */
package welrovan.tasks;

public final class ServerError extends ApiResult {
    public final int code;

    public ServerError(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerError)) return false;
        ServerError other = (ServerError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(code);
    }

    @Override
    public final String toString() {
        return "ServerError(code=" + code + ")";
    }
}
