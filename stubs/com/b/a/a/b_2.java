// Stand-in for a JSON factory, on jackson-core.
package com.b.a.a;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.OutputStream;

public class b_2 {
    private final JsonFactory factory = new JsonFactory();

    /** A UTF-8 generator writing to the stream. */
    public d_2 a(OutputStream out) throws IOException {
        return new d_2(factory.createGenerator(out));
    }

    /** A parser of the text. */
    public g a(String json) throws IOException {
        return new g(factory.createParser(json));
    }
}
