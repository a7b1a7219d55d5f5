package filter;

import com.elvishew.xlog.LogItem;

/**
 * tag规则匹配，matches 返回 true 时过滤掉该项
 */
public abstract class TagFilter implements Filter {
    @Override
    public LogItem filter(LogItem item) {
        // A match gives null, which drops the item; otherwise the same item is returned.
        return matches(item) ? null : item;
    }

    public abstract boolean matches(LogItem item);
}
