// Stand-in for a JSON generator, on jackson-core.
package com.b.a.a;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public class d_2 implements Closeable, Flushable {
    private final JsonGenerator generator;

    d_2(JsonGenerator generator) {
        this.generator = generator;
    }

    /** Starts an object. */
    public void c() throws IOException {
        generator.writeStartObject();
    }

    /** Ends an object. */
    public void d() throws IOException {
        generator.writeEndObject();
    }

    /** Starts an array. */
    public void a() throws IOException {
        generator.writeStartArray();
    }

    /** Ends an array. */
    public void b() throws IOException {
        generator.writeEndArray();
    }

    /** A field name. */
    public void a(String name) throws IOException {
        generator.writeFieldName(name);
    }

    /** A string value. */
    public void b(String value) throws IOException {
        generator.writeString(value);
    }

    public void a(String name, String value) throws IOException {
        generator.writeStringField(name, value);
    }

    public void a(String name, int value) throws IOException {
        generator.writeNumberField(name, value);
    }

    public void a(String name, long value) throws IOException {
        generator.writeNumberField(name, value);
    }

    public void a(String name, boolean value) throws IOException {
        generator.writeBooleanField(name, value);
    }

    @Override
    public void flush() throws IOException {
        generator.flush();
    }

    @Override
    public void close() throws IOException {
        generator.close();
    }
}
