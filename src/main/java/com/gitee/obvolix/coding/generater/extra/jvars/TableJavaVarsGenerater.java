/*
 * Fills the parameters of a table publisher with Java-variable entries for every TABLE publisher
 * in the rule, so one template can name the classes written by its sibling publishers. Each
 * entry's full class name comes from formatting the package and file settings against the current
 * parameters. The entry of the running publisher is also exposed as java.vars.current. For the
 * model.bean, model.update and dao keys it may add data-isolation and operate-trace annotation
 * descriptors. It ends by adding the list-result class and the utility classes.
 */
package com.gitee.obvolix.coding.generater.extra.jvars;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.extra.BaseTableExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.jvars.model.DataIsolation;
import com.gitee.obvolix.coding.generater.extra.jvars.model.JavaVarsData;
import com.gitee.obvolix.coding.generater.extra.jvars.model.OperateTraces;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.files.PathTools;
import com.gitee.obvolix.tools.utils.StringTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 表 java变量扩展生成器
 *
 */
public class TableJavaVarsGenerater extends BaseTableExtraGenerater {

    /**
     * {@inheritDoc}<br><br>
     * 
     * @param params 参数信息
     * @param meta TableMetaData
     */
    @Override
    protected void generate(CascadeMap params, TableMetaData meta, RuleConfig rule, PublisherKey key) {

        // Only TABLE keys get an entry; a key missing either its package or its file setting gets
        // none, so templates that reference it find no java.vars value.
        for (PublisherKey k : rule.getPublisherKeys()) {
            if (k.getType() != IPublishers.Type.TABLE) {
                continue;
            }
            String name = k.getName();

            String pkgValue = rule.closest("output.package", name, true);
            if (VerifyTools.isBlank(pkgValue)) { // 包路径模板为空，则跳过处理
                continue;
            }
            String fileValue = rule.closest("output.file", name, true);
            if (VerifyTools.isBlank(fileValue)) { // 文件模板为空，则跳过处理
                continue;
            }

            // The templates are resolved with the table data already in params; for example, a
            // package formatted to demo.model and a file UserBean.java give the class
            // demo.model.UserBean, with the extension taken from UserBean.java.
            String packages = params.format(pkgValue);
            String fileName = params.format(fileValue);
            String capitalizeName = PathTools.removeExtension(fileName);
            String extension = PathTools.getExtension(fileName, true);

            JavaVarsData vars = new JavaVarsData(packages + "." + capitalizeName, extension);
            params.put("java.vars." + name, vars);
            // Only the key equal to the running publisher's key also becomes java.vars.current.
            if (name.equals(key.getName())) {
                params.put("java.vars.current", vars);
            }
        }

        // Data isolation is set only for model.bean and model.update and only when
        // data.isolation.class is configured; otherwise this call leaves java.vars.data.isolation
        // unset.
        if (StringTools.isExists(key.getName(), "model.bean", "model.update")) {
            String clazz = rule.getString("data.isolation.class", false);
            if (VerifyTools.isNotBlank(clazz)) {
                DataIsolation di = new DataIsolation();
                di.setAnnotation(new ClassInfo(clazz));

                // Collects, in field order, the normative names of the fields flagged for data
                // isolation.
                List<String> fields = new ArrayList<>();
                for (FieldMetaData i : meta.getFields()) {
                    if (i.isDataIsolation()) {
                        fields.add(i.getNormativeName());
                    }
                }

                // With no flagged fields the descriptor is still stored but disabled, so it
                // renders as enable = false instead of being absent.
                if (fields.isEmpty()) {
                    di.setEnable(false);
                } else {
                    di.setEnable(true);
                    di.setValue(fields.toArray(new String[0]));
                }
                params.put("java.vars.data.isolation", di);
            }
        }

        // Operate traces also cover dao, but id, desc and code are filled only for model.bean when
        // traces are on; other keys get just the annotation and the enable flag.
        if (StringTools.isExists(key.getName(), "model.bean", "model.update", "dao")) {
            String clazz = rule.getString("operate.traces.class", false);
            if (VerifyTools.isNotBlank(clazz)) {
                OperateTraces op = new OperateTraces();
                op.setAnnotation(new ClassInfo(clazz));
                op.setEnable(meta.isOperateTraces());
                if (meta.isOperateTraces() && key.getName().equals("model.bean")) {
                    op.setId(meta.getPrimaryKey().getNormativeName());
                    // When several fields are flagged as name or code field, the last one in field
                    // order wins because each match overwrites the previous value.
                    for (FieldMetaData i : meta.getFields()) {
                        if (i.isNameField()) {
                            op.setDesc(i.getNormativeName());
                        }
                        if (i.isCodeField()) {
                            op.setCode(i.getNormativeName());
                        }
                    }
                }
                params.put("java.vars.operate.traces", op);
            }
        }
        params.put("listResult", rule.getListResultClass());
        params.putAll(rule.getUtilsClasses());
    }
}
