package filter;

import com.elvishew.xlog.LogItem;

import java.util.Arrays;

/**
 * 只保留tag在指定集合中的项
 */
public class ExcludeTagFilter extends TagFilter {

    public Iterable<String> tags;

    public ExcludeTagFilter(String... tags) {
        this(Arrays.asList(tags));
    }

    public ExcludeTagFilter(Iterable<String> tags) {
        if (tags == null) {
            throw new NullPointerException();
        }
        this.tags = tags;
    }

    @Override
    public boolean matches(LogItem item) {
        if (tags != null) {
            for (String tag : tags) {
                if (item.tag.equals(tag)) {
                    // A tag found in the list means no match, so the item is kept. An empty list
                    // matches every item, so all are dropped.
                    return false;
                }
            }
        }
        return true;
    }
}
