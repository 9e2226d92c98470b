package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the message centre; the type picks the row layout (0 notice, 1 coupon/order notice,
 * 2 service reply, 3 user question, 4 activity, 5 service menu). Cached with SpUtils, so
 * Serializable.
 */
public class MessageModel implements Serializable, Comparable<MessageModel> {

    private int type;
    private String time;
    private String title;
    private String subTitle;
    private String formStr;
    private String pathLogo;
    private String detailUrl;
    /**
     * A resource id; ids can change between app builds, so a cached row may point at another
     * drawable after an update.
     */
    private int logoRes;
    private String message;
    /**
     * Set only by the service menu constructor; other rows keep it null.
     */
    private List<String> tips;

    /**
     * Chat rows (types 2 and 3): the message is the bubble text.
     */
    public MessageModel(int type, String time, String title, String message) {
        this.type = type;
        this.time = time;
        this.title = title;
        // Fields not passed here stay null, and logoRes stays 0.
        this.message = message;
    }

    /**
     * The service menu row (type 5): tips are its numbered lines.
     */
    public MessageModel(int type, String time, String title, String message, List<String> tips) {
        this(type, time, title, message);
        // Stored by reference, so later changes to the caller's list show in this row.
        this.tips = tips;
    }

    /**
     * Notice and activity rows: the fifth value is the sender line for notices and the cover
     * picture's path for activities, the sixth the link an activity opens.
     */
    public MessageModel(int type, String time, String title, String subTitle, String formStr, String detailUrl) {
        this.type = type;
        this.time = time;
        this.title = title;
        this.subTitle = subTitle;
        this.formStr = formStr;
        // This constructor always gives pathLogo and formStr the same value.
        this.pathLogo = formStr;
        this.detailUrl = detailUrl;
    }

    /**
     * Order status rows, with a drawable for the sender's logo.
     */
    public MessageModel(int type, String time, String title, String subTitle, String formStr, int logoRes) {
        // The cast makes the String overload explicit; detailUrl stays null for these rows.
        this(type, time, title, subTitle, formStr, (String) null);
        this.logoRes = logoRes;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time as Unix seconds; 0 when it is not a number.
     */
    public long getTimeL() {
        try {
            // Trimming lets " 1700000000 " parse; a null time or text like "12:30" lands in the
            // catch and gives 0.
            return Long.parseLong(time.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getFormStr() {
        return formStr;
    }

    public String getPathLogo() {
        return pathLogo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * Newest first.
     */
    @Override
    public int compareTo(MessageModel other) {
        // The operands are swapped for newest first, and Long.compare avoids subtraction overflow;
        // unparsable times count as 0 and sort after any positive time.
        return Long.compare(other.getTimeL(), getTimeL());
    }
}
