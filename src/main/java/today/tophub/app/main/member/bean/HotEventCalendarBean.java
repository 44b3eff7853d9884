package today.tophub.app.main.member.bean;

/**
 * One calendar event: start_time is "yyyy-MM-dd", create_uid is "0" for an event of the
 * system.
 */
public class HotEventCalendarBean {
    private String ID;
    private String name;
    private String start_time;
    private String create_uid;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCreate_uid() {
        return create_uid;
    }
}
