package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 查询操作
 */
public class ${java.vars.current.capitalizeName} implements ${java.vars.service.api.queryer.capitalizeName} {

    private ${java.vars.service.basic.capitalizeName} basic;

    @Override
    public ${java.vars.model.bean.capitalizeName} find(${java.vars.model.where.capitalizeName} where) {
        return basic.find(where);
    }

    @Override
    public ${listResult.capitalizeName}<${java.vars.model.bean.capitalizeName}> list(${java.vars.model.where.capitalizeName} where) {
        return basic.list(where);
    }
}
