/*
 * Stand-in for an outside library's type (staticize.common): a parsed template.
 */
package com.gitee.obvolix.staticize.common;

import freemarker.template.Template;

/**
 * 模板解析结果
 */
public interface IMetaData {

    /** the path the template was read from **/
    String getRealPath();

    /** the parsed FreeMarker template **/
    Template getTemplate();
}
