// Stand-in for the shop's HTTP API server: one handler per API path (last path segment).
package apiserver;

public interface Route {
    /** The returned object becomes the envelope's {@code data} (null = no data). */
    Object handle(Call c) throws ApiError;
}
