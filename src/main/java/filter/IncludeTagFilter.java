package filter;

import com.elvishew.xlog.LogItem;

import java.util.Arrays;

/**
 * 过滤掉tag在指定集合中的项
 */
public class IncludeTagFilter extends TagFilter {
    public Iterable<String> tags;

    public IncludeTagFilter(String... tags) {
        this(Arrays.asList(tags));
    }

    public IncludeTagFilter(Iterable<String> tags) {
        if (tags == null) {
            throw new NullPointerException();
        }
        this.tags = tags;
    }

    @Override
    public boolean matches(LogItem item) {
        if (tags != null) {
            for (String tag : tags) {
                // The first equal tag ends the search. An empty tag list matches nothing, so every
                // item is kept.
                if (item.tag.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }
}
