/*
 * Stand-in for an outside library's type (staticize.io): opens a template for reading.
 */
package com.gitee.obvolix.staticize.io;

import java.io.IOException;
import java.io.Reader;

/**
 * 模板读取器
 */
public interface IReaderCreator {

    /** a reader of the template at the path **/
    Reader create(String path) throws IOException;
}
