-- 由 MyBatis 读写的表；JPA 实体的表由 Hibernate 建立
CREATE TABLE IF NOT EXISTS t_contract (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255), typeid VARCHAR(64), source VARCHAR(255), ismoney INT, money VARCHAR(64), issecret INT,
  istopay INT, isbudget INT, istime INT, isbid INT, isurgent INT, starttime DATETIME, endtime DATETIME,
  number VARCHAR(128), counterpartid VARCHAR(64), contentnum INT, counterpartnum INT, totalnum INT, chapter INT,
  description TEXT, contracturl VARCHAR(512), accessoryurl VARCHAR(512), draftsman VARCHAR(64), draftsmanid VARCHAR(64),
  draftstime DATETIME, draftsoutfit VARCHAR(255), phone VARCHAR(64), isuse INT, stateid INT, draftsoutfitid VARCHAR(64),
  counterpartname VARCHAR(255), contentname VARCHAR(255), attachmentname VARCHAR(255), print_remark VARCHAR(512),
  text_remark VARCHAR(512), system_number VARCHAR(64), parent_id INT, imprint VARCHAR(64), print_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_state (
  id INT PRIMARY KEY, name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_counterpart (
  id VARCHAR(64) PRIMARY KEY, counterpart_id VARCHAR(64), contract_id INT, degree_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_play (
  id INT AUTO_INCREMENT PRIMARY KEY,
  task VARCHAR(255), issatisfypay INT, counterpart_id VARCHAR(64), counterpart_value VARCHAR(255), paytype VARCHAR(32),
  factmoney DOUBLE, actualmoney DOUBLE, contractmoney DOUBLE, proportion DOUBLE, startplaytime VARCHAR(32),
  endplaytime VARCHAR(32), content VARCHAR(1024), remark VARCHAR(1024), sealinfourl VARCHAR(512), contractid INT,
  isuse INT, isnormal INT, suspendtime VARCHAR(32), suspendexplain VARCHAR(512), suspendremark VARCHAR(512),
  suspendurl VARCHAR(512), is_done VARCHAR(8)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_play_money_info (
  id INT AUTO_INCREMENT PRIMARY KEY, fact_money VARCHAR(64), factpay_time VARCHAR(32), invoice_time VARCHAR(32),
  invoice_money VARCHAR(64), invoice_number VARCHAR(128), remark VARCHAR(512), contract_play_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_play_state_info (
  id INT AUTO_INCREMENT PRIMARY KEY, contract_id VARCHAR(64), type VARCHAR(32), time VARCHAR(32), remark VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_sign (
  id INT AUTO_INCREMENT PRIMARY KEY, oursigntime VARCHAR(32), oursignlocal VARCHAR(255), oursignman VARCHAR(64),
  oursignmoney VARCHAR(64), oursignjob VARCHAR(64), ourfulfilman VARCHAR(64), counterpartname VARCHAR(255),
  counterparttime VARCHAR(32), counterpartman VARCHAR(64), isauthorize VARCHAR(8), authorizeurl VARCHAR(512),
  contracteffectivetime VARCHAR(32), contractcontenturl VARCHAR(512), contractid INT, authorizename VARCHAR(255),
  contractcontentname VARCHAR(255), isuse VARCHAR(8)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_play_counterpart_sign (
  id VARCHAR(64) PRIMARY KEY, counterpart_name VARCHAR(255), counterpart_id VARCHAR(64), sign_time VARCHAR(32),
  sign_person VARCHAR(64), authorize_flag INT, authorize_file_name VARCHAR(255), authorize_file_url VARCHAR(512),
  contract_sign_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_cancel (
  id INT AUTO_INCREMENT PRIMARY KEY, contract_id VARCHAR(64), reason VARCHAR(512), cancel_time VARCHAR(32),
  remark VARCHAR(512), isuse VARCHAR(8)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_update_info (
  id INT AUTO_INCREMENT PRIMARY KEY, contract_id VARCHAR(64), update_user_name VARCHAR(64), company_name VARCHAR(255),
  update_time VARCHAR(32), isdelete VARCHAR(8)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_archive (
  id INT AUTO_INCREMENT PRIMARY KEY, contact_id INT, number VARCHAR(64), keep_time DATETIME, archivist VARCHAR(64),
  materials_bill VARCHAR(1024), remark VARCHAR(1024), create_user_id VARCHAR(64), create_user_dep VARCHAR(255),
  create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_contract_archive_url (
  id INT AUTO_INCREMENT PRIMARY KEY, archive_id INT, attachment_name VARCHAR(255), attachment_url VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS contract_change (
  id VARCHAR(64) PRIMARY KEY, create_by VARCHAR(64), create_time DATETIME, update_by VARCHAR(64), update_time DATETIME,
  del_flag INT, original_contract_id INT, change_contract_id INT, change_reason VARCHAR(1024), change_time DATETIME,
  change_content VARCHAR(2048)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS contract_release (
  id VARCHAR(64) PRIMARY KEY, create_by VARCHAR(64), create_time DATETIME, update_by VARCHAR(64), update_time DATETIME,
  del_flag INT, contract_id INT, release_reason VARCHAR(1024), release_time DATETIME, release_remark VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_role (
  id VARCHAR(64) PRIMARY KEY, name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_role (
  id VARCHAR(64) PRIMARY KEY, user_id VARCHAR(64), role_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;
