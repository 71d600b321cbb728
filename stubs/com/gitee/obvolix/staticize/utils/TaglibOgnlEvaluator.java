/*
 * Stand-in for an outside library's class (staticize.utils): evaluates expressions with OGNL.
 */
package com.gitee.obvolix.staticize.utils;

import com.gitee.obvolix.staticize.tags.base.Taglib;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.Map;

import ognl.AbstractMemberAccess;
import ognl.Ognl;
import ognl.OgnlException;

/**
 * OGNL表达式计算器
 */
public class TaglibOgnlEvaluator {

    /** public members only **/
    private static final AbstractMemberAccess ACCESS = new AbstractMemberAccess() {

        @Override
        @SuppressWarnings("rawtypes")
        public boolean isAccessible(Map context, Object target, Member member, String property) {
            return Modifier.isPublic(member.getModifiers());
        }
    };

    public TaglibOgnlEvaluator(Taglib taglib) {
    }

    /** the value of the expression on the root; a failure is thrown as IllegalArgumentException **/
    public Object evaluate(String expression, Object root) {
        try {
            return Ognl.getValue(expression, Ognl.createDefaultContext(root, ACCESS), root);
        } catch (OgnlException e) {
            throw new IllegalArgumentException(expression, e);
        }
    }
}
