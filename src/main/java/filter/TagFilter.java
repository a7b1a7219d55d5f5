package filter;

import com.elvishew.xlog.LogItem;

/**
 * tag规则匹配，matches 返回 true 时过滤掉该项
 */
public abstract class TagFilter implements Filter {
    @Override
    public LogItem filter(LogItem link) {
        // A match gives null, which drops the item; otherwise the same link is returned.
        return matches(link) ? null : link;
    }

    public abstract boolean matches(LogItem link);
}
