/*
 * Builds an .xls workbook in memory from a prepared list of contracts and streams it to the HTTP
 * response as a download. Row 0 is a title, prefixed with the current user's root department when
 * one is found. Row 1 restates the query filters as readable text, resolving the type and state
 * ids through the dictionary and the state mapper. Row 2 holds column headers, and each contract
 * then gets one row. The filter arguments only feed that description row; the data rows come from
 * contractQueryVoList as passed. Any failure is rethrown as IllegalStateException, and the
 * workbook and stream are closed either way.
 */
package cn.syrovo.xboot.modules.contract.faced.impl;

import cn.syrovo.xboot.common.utils.SecurityUtil;
import cn.syrovo.xboot.modules.base.entity.Department;
import cn.syrovo.xboot.modules.base.entity.DictData;
import cn.syrovo.xboot.modules.base.service.DepartmentService;
import cn.syrovo.xboot.modules.base.service.DictDataService;
import cn.syrovo.xboot.modules.base.service.UserService;
import cn.syrovo.xboot.modules.contract.dao.TContractStateMapper;
import cn.syrovo.xboot.modules.contract.faced.QueryFaced;
import cn.syrovo.xboot.modules.contract.vo.ContractQueryVo;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QueryFacedImpl implements QueryFaced {

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private SecurityUtil securityUtil;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private UserService userService;

    @Autowired
    private TContractStateMapper contractStateMapper;

    @Override
    public void exportXls(String name, String number, String typeId, String isTopay, String stateIds, String startTime, String endTime, Integer pageNum,
                          Integer pageSize, String draftManName, List<ContractQueryVo> contractQueryVoList, HttpServletRequest request, HttpServletResponse response) {
        // Both are declared outside the try so that finally can close them; null means the object
        // was never created.
        ServletOutputStream outputStream = null;
        HSSFWorkbook workbook = null;
        try {
            // 当前用户所在部门
            String currDepartmentId = securityUtil.getCurrUser().getDepartmentId();
            // 找到最上级部门
            Department rootParentDepartment = departmentService.findRootParentDepartmentById(currDepartmentId);

            workbook = new HSSFWorkbook();
            HSSFCellStyle headRowCellStyle = workbook.createCellStyle();
            headRowCellStyle.setAlignment(HorizontalAlignment.CENTER);
            headRowCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            HSSFSheet sheet = workbook.createSheet("sheet1");

            HSSFRow headRow = sheet.createRow(0);
            HSSFCell headRowCell = headRow.createCell(0);
            headRowCell.setCellStyle(headRowCellStyle);
            // The title spans columns 0 to 6, the same seven columns as the header row; only cell
            // 0 carries the text.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 6));

            HSSFFont headRowFont = workbook.createFont();
            headRowFont.setFontName("黑体");
            headRowFont.setBold(true);
            // The font is attached after the cell already uses this style, and the cell still
            // picks it up because it refers to the same style object.
            headRowCellStyle.setFont(headRowFont);

            // With no root department, the title has no prefix, and the file name gets an empty
            // prefix the same way.
            if (rootParentDepartment == null) {
                headRowCell.setCellValue("合同查询信息");
            } else {
                headRowCell.setCellValue(rootParentDepartment.getTitle() + "合同查询信息");
            }

            HSSFCellStyle secondRowCellStyle = workbook.createCellStyle();
            // Wrapping is needed for the \r\n breaks below to show as separate lines in the merged
            // cell.
            secondRowCellStyle.setWrapText(true);
            HSSFRow secondRow = sheet.createRow(1);
            // Height is in twentieths of a point, so 2100 gives 105 points, enough for the eight
            // lines written here: the heading plus seven filter lines.
            secondRow.setHeight((short) 2100);

            HSSFCell secondRowCell = secondRow.createCell(0);
            secondRowCell.setCellStyle(secondRowCellStyle);
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 6));
            // Every filter line is written even when its value is blank, so the description always
            // has the same shape.
            StringBuffer sb = new StringBuffer();
            sb.append("查询条件：");
            if (StringUtils.isNotBlank(name)) {
                sb.append("\r\n合同名称=").append(name);
            } else {
                sb.append("\r\n合同名称=");
            }
            if (StringUtils.isNotBlank(number)) {
                sb.append("\r\n合同编号=").append(number);
            } else {
                sb.append("\r\n合同编号=");
            }
            if (StringUtils.isNotBlank(typeId)) {
                DictData dictData = dictDataService.findById(typeId);
                // An unknown type id gives an empty value rather than failing.
                sb.append("\r\n合同类型=").append(dictData == null ? "" : dictData.getTitle());
            } else {
                sb.append("\r\n合同类型=");
            }
            if (StringUtils.isNotBlank(isTopay)) {
                sb.append("\r\n收付款方式=");
                // These are substring checks, so "0,2" produces "收款,未涉及" and "0,1" leaves a
                // trailing comma after "付款".
                if (isTopay.contains("0")) {
                    sb.append("收款,");
                }
                if (isTopay.contains("1")) {
                    sb.append("付款,");
                }
                if (isTopay.contains("2")) {
                    sb.append("未涉及");
                }
            } else {
                sb.append("\r\n收付款方式=");
            }
            if (StringUtils.isNotBlank(stateIds)) {
                sb.append("\r\n合同状态=");
                // For example, "3,5" becomes ["3","5"] and is resolved to state names in a single
                // mapper call.
                String[] split = stateIds.split(",");
                List<String> stateIdList = Arrays.asList(split);
                // 根据合同状态编号找到对应的合同状态值
                List<String> stateValueList = contractStateMapper.selectStateByStateIdList(stateIdList);
                for (int i = 0; i < stateValueList.size(); i++) {
                    String state = stateValueList.get(i);
                    // Commas go only between names, so ["A","B"] becomes "A,B"; an empty result
                    // leaves the label with no value.
                    if (i == stateValueList.size() - 1) {
                        sb.append(state);
                    } else {
                        sb.append(state).append(",");
                    }
                }
            } else {
                sb.append("\r\n合同状态=");
            }
            if (StringUtils.isNotBlank(draftManName)) {
                sb.append("\r\n起草人=").append(draftManName);
            } else {
                sb.append("\r\n起草人=");
            }
            sb.append("\r\n起草时间=");
            // Start and end are appended independently, so supplying only endTime yields just the
            // "——结束时间(...)" part.
            if (StringUtils.isNotBlank(startTime)) {
                sb.append("开始时间(").append(startTime).append(")");
            }
            if (StringUtils.isNotBlank(endTime)) {
                sb.append("——结束时间(").append(endTime).append(")");
            }
            secondRowCell.setCellValue(sb.toString());

            HSSFRow thirdRow = sheet.createRow(2);
            thirdRow.createCell(0).setCellValue("序号");
            thirdRow.createCell(1).setCellValue("合同名称");
            thirdRow.createCell(2).setCellValue("合同编号");
            thirdRow.createCell(3).setCellValue("合同类型");
            thirdRow.createCell(4).setCellValue("收付款方式");
            thirdRow.createCell(5).setCellValue("合同金额(万元)");
            thirdRow.createCell(6).setCellValue("合同状态");

            // Rows 0 to 2 already exist, so for i = 0 getLastRowNum() is 2 and the first contract
            // lands on row 3 with serial "1".
            for (int i = 0; i < contractQueryVoList.size(); i++) {
                ContractQueryVo contract = contractQueryVoList.get(i);
                int lastRowNum = sheet.getLastRowNum();
                HSSFRow row = sheet.createRow(lastRowNum + 1);
                row.createCell(0).setCellValue(String.valueOf(i + 1));
                row.createCell(1).setCellValue(contract.getName());
                row.createCell(2).setCellValue(contract.getNumber());
                // 找到合同类型值
                DictData dictData = dictDataService.findById(contract.getTypeid());
                row.createCell(3).setCellValue(dictData == null ? "" : dictData.getTitle());
                String payType = "";
                Integer istopay = contract.getIstopay();
                // A missing code, or codes other than 0, 1 and 2, leave the pay type cell blank.
                if (istopay == null) {
                    payType = "";
                } else if (istopay == 0) {
                    payType = "收款";
                } else if (istopay == 1) {
                    payType = "付款";
                } else if (istopay == 2) {
                    payType = "未涉及";
                }
                row.createCell(4).setCellValue(payType);
                // A null amount is written as empty text.
                row.createCell(5).setCellValue(contract.getMoney() == null ? "" : contract.getMoney());
                row.createCell(6).setCellValue(contract.getState());
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentTimeStr = sdf.format(new Date());
            String fileName = (rootParentDepartment == null ? "" : rootParentDepartment.getTitle()) + "合同查询信息" + currentTimeStr + ".xls";
            // Clears any headers or buffered output set earlier, so that only the download headers
            // below apply; it must come before getOutputStream.
            response.reset();
            String userAgent = request.getHeader("User-Agent");
            // IE and Edge agents get a percent-encoded UTF-8 name; other agents get the UTF-8
            // bytes re-read as ISO-8859-1, so the raw bytes go out in the header. A request with
            // no User-Agent header makes userAgent null, and the resulting exception is rethrown
            // below.
            if (userAgent.contains("MSIE") || userAgent.contains("Trident") || userAgent.contains("Edge")) {
                fileName = URLEncoder.encode(fileName, "UTF-8");
            } else {
                fileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
            }
            response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName));
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            response.setCharacterEncoding("UTF-8");
            // 获取响应对象的输出流
            outputStream = response.getOutputStream();
            // 把Excel文件的内容写入到响应对象的输出流中
            workbook.write(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers see one exception type with the original as its cause, and the finally block
            // still runs.
            throw new IllegalStateException("导出合同数据失败", e);
        } finally {
            // Close failures are only printed, so they never replace an exception already in
            // flight from the try block.
            try {
                if (workbook != null) {
                    workbook.close();
                }
                // The stream stays null when the failure happened before getOutputStream was
                // reached.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
