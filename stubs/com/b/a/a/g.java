// Stand-in for a JSON parser, on jackson-core.
package com.b.a.a;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Closeable;
import java.io.IOException;

public class g implements Closeable {
    private final JsonParser parser;

    g(JsonParser parser) {
        this.parser = parser;
    }

    private static j token(JsonToken token) {
        return token == null ? null : j.valueOf(token.name());
    }

    /** The next token; null at the end. */
    public j b() throws IOException {
        return token(parser.nextToken());
    }

    /** The current token. */
    public j c() {
        return token(parser.currentToken());
    }

    /** The current field name. */
    public String e() throws IOException {
        return parser.currentName();
    }

    /** The text value; null for a JSON null. */
    public String f() throws IOException {
        return parser.getValueAsString();
    }

    public int g() throws IOException {
        return parser.getIntValue();
    }

    public long h() throws IOException {
        return parser.getLongValue();
    }

    public boolean i() throws IOException {
        return parser.getBooleanValue();
    }

    @Override
    public void close() throws IOException {
        parser.close();
    }
}
