/*
 * Declares a lookup of one contract by integer id, returning an untyped Map.
 */
package cn.syrovo.xboot.modules.contract.faced;

import java.util.Map;

public interface DraftFaced {

    Map findContractById(Integer id);
}
