// Stand-in for the JSON library's converter, handing on to Gson.
package c.b.d;

import com.google.gson.Gson;

public class p {
    private final Gson gson = new Gson();

    /** The object's JSON. */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
