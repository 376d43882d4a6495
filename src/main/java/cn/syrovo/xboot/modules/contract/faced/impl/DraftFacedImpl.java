/*
 * Passes contract lookups by id straight to the injected DraftService and returns its Map
 * unchanged.
 */
package cn.syrovo.xboot.modules.contract.faced.impl;

import cn.syrovo.xboot.modules.contract.faced.DraftFaced;
import cn.syrovo.xboot.modules.contract.service.DraftService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DraftFacedImpl implements DraftFaced {

    @Autowired
    private DraftService DraftService;

    @Override
    public Map findContractById(Integer id) {
        // The field has the same name as its type, and Java resolves the name to the field, so
        // this calls the injected instance.
        return DraftService.findContractById(id);

    }
}
