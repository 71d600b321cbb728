package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${convert.comment!}: 类型处理器
 */
public class ${java.vars.current.capitalizeName} extends ${convert.handler.super.capitalizeName} {
}
