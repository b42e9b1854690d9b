package com.module.basis.comm;

/**
 * Converts JSON text to an object of the given class; the parser used is left to the
 * implementation.
 */
public interface FormatComm {

    /**
     * 解析json数据
     *
     * @param txt     json字符
     * @param classOf 转换类型
     * @return 转换后的对象
     */
    <T> T parseObject(String txt, Class<T> classOf);
}
