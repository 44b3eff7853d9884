/*
 * Immutable carrier of one int theme code, set only in the constructor.
 */
package today.tophub.app.main.event;

/**
 * 主题变化通知：主题代码 0 到 4，1001 表示搜索页关闭后刷新
 */
public class ChangeThemeEvent {
    private int theme;

    public ChangeThemeEvent(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
