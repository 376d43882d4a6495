/*
 * Pairs an archive record, inheriting all its fields, with the list of its archive URL entries.
 */
package cn.syrovo.xboot.modules.contract.entity;

import java.util.List;

import lombok.Data;

@Data
public class ContractArchiveVO extends TContractArchive {
    private List<TContractArchiveUrl> archiveUrls;
}
