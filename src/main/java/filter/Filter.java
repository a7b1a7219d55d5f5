package filter;

import j0.c_2;

/**
 * 过滤接口
 */
public interface Filter {
    /**
     * @return 返回空代表满足过滤条件，返回原型则不满足过滤条件
     */
    c_2 filter(c_2 link);
}
