package ru.zalleno.droper.util;

import android.content.ContentValues;
import android.support.v4.app.NotificationCompat;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ru.zalleno.droper.App;
import ru.zalleno.droper.DroperLog;

/**
 * Id and timestamp are not part of the JSON form, so callers must set them separately after
 * fromJson.
 */
public class Note {

    private int id;
    private int version = 1;
    private long timestamp;
    private String title = "";
    private String text = "";
    /**
     * Each item holds a Boolean "checkBox" and a String "text". In JSON the first is written as
     * "checked".
     */
    private ArrayList<ContentValues> items = new ArrayList<>();
    private NoteType type = NoteType.LIST;
    private boolean ongoing = false;
    private boolean priority = false;
    private int color = 0;
    /**
     * -1 means no alarm. DateUtils.isPast treats it as past, so no due line is shown.
     */
    private long alarm = -1;
    private String icon;

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItems(ArrayList<ContentValues> items) {
        this.items = items;
    }

    public void setType(NoteType type) {
        this.type = type;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public ArrayList<ContentValues> getItems() {
        return items;
    }

    public NoteType getType() {
        return type;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isPriority() {
        return priority;
    }

    public String getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }

    public long getAlarm() {
        return alarm;
    }

    /**
     * For lists, joins the texts of unchecked items with ", ". For example, milk (open), bread
     * (checked) and eggs (open) give "milk, eggs". Text notes return their text unchanged.
     */
    public String getListSummary() {
        if (type == NoteType.LIST) {

            StringBuilder subtitle = new StringBuilder();

            for (ContentValues v : items) {
                // A missing "checkBox" value unboxes null and throws NullPointerException.
                if (!v.getAsBoolean("checkBox")) {
                    if (subtitle.length() != 0) {
                        subtitle.append(", ");
                    }
                    subtitle.append(v.getAsString("text"));
                }
            }
            return subtitle.toString();
        } else {
            return text;
        }
    }


    public enum NoteType {
        TEXT, LIST,
    }

    public NotificationCompat.Style buildNotification() {
        if (type == NoteType.LIST) {

            NotificationCompat.InboxStyle n = new NotificationCompat.InboxStyle();
            int counter = 0;
            String moreLines = "";

            for (ContentValues v : items) {
                if (!v.getAsBoolean("checkBox")) {
                    counter++;

                    n.addLine("\u2022 " + v.getAsString("text"));

                    // Stops after seven open items when the list has eight or more entries. The
                    // extra count is items.size() - 7, so 10 open items show seven lines and "+3
                    // more".
                    if (counter == 7 && items.size() >= 8) {
                        moreLines = "+" + (items.size() - 7) + " more";
                        break;
                    }
                }
            }

            String alarmLine = "";

            if (!DateUtils.isPast(alarm)) {
                alarmLine = DateUtils.formatDueTime(App.getInstance(), alarm);
            }

            String delimiter = " | ";

            // The separator appears only when both parts exist, e.g. "Today - 18:30 | +3 more".
            // With neither part, no line is added.
            if (alarmLine.isEmpty() || moreLines.isEmpty()) {
                delimiter = "";
            }

            if (!alarmLine.isEmpty() || !moreLines.isEmpty()) {
                n.setSummaryText(alarmLine + delimiter + moreLines);
            }

            return n;

        } else {
            NotificationCompat.BigTextStyle n = new NotificationCompat.BigTextStyle();
            n.bigText(text);

            if (!DateUtils.isPast(alarm)) {
                n.setSummaryText(DateUtils.formatDueTime(App.getInstance(), alarm));
            }

            return n;
        }
    }

    /**
     * Writes fields in a fixed order. "content" is a string for TEXT notes and an array of
     * {checked, text} objects for LIST notes. The stream is in memory, so an IOException is
     * rethrown unchecked.
     */
    public String toJson() {
        try {
            ByteArrayOutputStream s = new ByteArrayOutputStream();

            JsonGenerator generator = new JsonFactory().createGenerator(s);
            generator.writeStartObject();
            generator.writeNumberField("version", version);
            generator.writeStringField("title", title);
            generator.writeStringField("type", type.toString());
            generator.writeBooleanField("ongoing", ongoing);
            generator.writeBooleanField("priority", priority);
            generator.writeNumberField("color", color);
            generator.writeNumberField("alarm", alarm);
            generator.writeStringField("icon", icon);
            generator.writeFieldName("content");

            if (type == NoteType.TEXT) {
                generator.writeString(text);
            } else {
                generator.writeStartArray();
                for (ContentValues item : items) {
                    generator.writeStartObject();
                    generator.writeBooleanField("checked", item.getAsBoolean("checkBox"));
                    generator.writeStringField("text", item.getAsString("text"));
                    generator.writeEndObject();
                }
                generator.writeEndArray();
            }

            generator.writeEndObject();
            generator.flush();
            generator.close();

            String json = s.toString();

            DroperLog.error("Json: " + json);

            return json;

        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Fields may come in any order, and absent ones keep their defaults (version 1, LIST, alarm
     * -1). Type and content shape are read independently of each other.
     */
    public static Note fromJson(JsonFactory jsonFactory, String jsonData) throws IOException {

        Note note = new Note();

        JsonParser parser = jsonFactory.createParser(jsonData);

        while (parser.nextToken() != JsonToken.END_OBJECT) {

            if (JsonToken.FIELD_NAME.equals(parser.currentToken())) {
                String name = parser.currentName();

                parser.nextToken(); // move to value token

                switch (name) {
                    case "version":
                        note.setVersion(parser.getIntValue());
                        break;
                    case "title":
                        note.setTitle(parser.getValueAsString());
                        break;
                    case "type":
                        // An unknown type name throws IllegalArgumentException from valueOf.
                        note.setType(NoteType.valueOf(parser.getValueAsString()));
                        break;
                    case "ongoing":
                        note.setOngoing(parser.getBooleanValue());
                        break;
                    case "priority":
                        note.setPriority(parser.getBooleanValue());
                        break;
                    case "color":
                        note.setColor(parser.getIntValue());
                        break;
                    case "alarm":
                        note.setAlarm(parser.getLongValue());
                        break;
                    case "icon":
                        note.setIcon(parser.getValueAsString());
                        break;
                    case "content":
                        // The token after "content" decides its shape: an array gives list items,
                        // and anything else is read as text.
                        if (parser.currentToken() == JsonToken.START_ARRAY) {
                            ArrayList<ContentValues> items = new ArrayList<>();
                            while (parser.nextToken() != JsonToken.END_ARRAY) {

                                // The item is added before its fields are read. Keys other than
                                // checked and text are ignored.
                                ContentValues item = new ContentValues(2);
                                items.add(item);

                                while (parser.nextToken() != JsonToken.END_OBJECT) {
                                    String itemName = parser.currentName();

                                    parser.nextToken();

                                    if ("checked".equals(itemName)) {
                                        item.put("checkBox", parser.getBooleanValue());
                                    } else if ("text".equals(itemName)) {
                                        item.put("text", parser.getValueAsString());
                                    }
                                }
                            }
                            note.setItems(items);
                        } else {
                            note.setText(parser.getValueAsString());
                        }
                        break;
                }
            }
        }
        parser.close();
        return note;
    }
}
