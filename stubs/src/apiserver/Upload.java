// Stand-in for the shop's HTTP API server: one file part of a multipart request.
package apiserver;

public final class Upload {
    public final String field;
    public final String filename;
    public final byte[] bytes;

    public Upload(String field, String filename, byte[] bytes) {
        this.field = field;
        this.filename = filename;
        this.bytes = bytes;
    }
}
