package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}
 */
<#if (java.vars.data.isolation)??>
${java.vars.data.isolation}
</#if>
<#if (java.vars.operate.traces)??>
${java.vars.operate.traces}
</#if>
public class ${java.vars.current.capitalizeName} implements Serializable {

    private static final long serialVersionUID = 1L;
<#list table.fields as f>

    /** ${f.comment!} **/
    private ${f.dataType.capitalizeName} ${f.normativeName};
</#list>
<#list table.fields as f>

    public ${f.dataType.capitalizeName} get${f.normativeName?cap_first}() {
        return ${f.normativeName};
    }

    public void set${f.normativeName?cap_first}(${f.dataType.capitalizeName} ${f.normativeName}) {
        this.${f.normativeName} = ${f.normativeName};
    }
</#list>
}
