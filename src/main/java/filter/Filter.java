package filter;

import com.elvishew.xlog.LogItem;

/**
 * 过滤接口
 */
public interface Filter {
    /**
     * @return 返回空代表满足过滤条件，返回原型则不满足过滤条件
     */
    LogItem filter(LogItem item);
}
