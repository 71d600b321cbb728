package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 基础业务
 */
public class ${java.vars.current.capitalizeName} {

    private ${java.vars.dao.capitalizeName} dao;

    public ${java.vars.model.bean.capitalizeName} find(${java.vars.model.where.capitalizeName} where) {
        return dao.find(where);
    }

    public ${listResult.capitalizeName}<${java.vars.model.bean.capitalizeName}> list(${java.vars.model.where.capitalizeName} where) {
        return new ${listResult.capitalizeName}<>(dao.list(where));
    }

    public void create(${java.vars.model.bean.capitalizeName} entity) {
<#if table.keyGenerator?? && table.primaryKey??>
        entity.set${table.primaryKey.normativeName?cap_first}(${table.keyGenerator.value});
</#if>
<#list table.fields as f>
<#if f.constantValue??>
        entity.set${f.normativeName?cap_first}(${f.constantValue.value});
</#if>
</#list>
        dao.insert(entity);
    }

    public int update(${java.vars.model.update.capitalizeName} update) {
        return dao.update(update);
    }
}
