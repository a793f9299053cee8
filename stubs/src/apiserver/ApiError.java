// Stand-in for the shop's HTTP API server: an error answered in the envelope (HTTP status stays 200).
package apiserver;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String desc) {
        super(desc);
        this.code = code;
    }
}
