package ${java.vars.current.packages};

/**
 * ${enum.comment!}
 */
public enum ${java.vars.current.capitalizeName} {
<#list enum.items as item>

    /** ${item.comment!} **/
    ${item.upperCaseName}(${item.value?c})<#if item?has_next>,<#else>;</#if>
</#list>

    private final int value;

    ${java.vars.current.capitalizeName}(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
