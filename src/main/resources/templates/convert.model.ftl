package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${convert.comment!}
 */
public class ${java.vars.current.capitalizeName} implements Serializable {

    private static final long serialVersionUID = 1L;
}
