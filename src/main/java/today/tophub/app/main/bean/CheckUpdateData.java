package today.tophub.app.main.bean;

/**
 * Flat JSON of the update check (GET latest); every value is a string, version_code and size
 * (KB) are parsed as numbers, is_force "1" means a forced update.
 */
public class CheckUpdateData {
    private String version_code;
    private String version_name;
    private String update_url;
    private String changelog;
    private String size;
    private String md5;
    private String is_force;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getIs_force() {
        return is_force;
    }
}
