/*
 * Gson adapter for Date fields: one formatter, fixed to UTC and US locale when the adapter is
 * built, turns dates into text in write and parses them back in read. A string that does not parse
 * is reported as Gson's JsonSyntaxException, with the text included in the message.
 */
package com.privalio.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the server's dates, "yyyy-MM-dd HH:mm:ss" in UTC (e.g. "2016-03-05 14:30:00");
 * null stays null.
 */
public class DateTypeAdapter extends TypeAdapter<Date> {
    private final SimpleDateFormat format;

    public DateTypeAdapter() {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Without this the formatter would use the device's time zone, shifting every written and
        // parsed time by that zone's offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            out.value(format.format(date));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token has to be consumed here; otherwise the reader stays on it and the
            // next read starts at the wrong token.
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new JsonSyntaxException("not a date: " + text, e);
        }
    }
}
