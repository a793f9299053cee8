// Stand-in for the shop's HTTP API server: paging helpers ({total,page,size,more}, size always > 0).
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Paging {
    private Paging() {
    }

    static JsonObject paged(int total, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        p.addProperty("page", page);
        p.addProperty("size", size);
        p.addProperty("more", page * size < total ? 1 : 0);
        return p;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }
}
