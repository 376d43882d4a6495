/*
 * Declares the export of contract query results as a spreadsheet download, taking the query
 * filters, the contract rows to write, and the servlet request and response that carry the file.
 */
package cn.syrovo.xboot.modules.contract.faced;

import cn.syrovo.xboot.modules.contract.vo.ContractQueryVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface QueryFaced {

    void exportXls(String name, String number, String typeId, String isTopay, String stateIds, String startTime, String endTime, Integer pageNum,
                   Integer pageSize, String draftManName, List<ContractQueryVo> contractQueryVoList, HttpServletRequest request, HttpServletResponse response);
}
