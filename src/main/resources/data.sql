-- 种子数据（已存在则跳过）；所有种子用户的密码为 123456
INSERT IGNORE INTO t_contract_state (id, name) VALUES
  (1, '草稿'), (2, '审批中'), (3, '驳回'), (4, '审批完成'), (5, '作废'), (6, '用印'), (7, '已签收'),
  (8, '确认请款'), (9, '已变更'), (10, '已解除'), (11, '履行完成'), (12, '归档');

INSERT IGNORE INTO t_dict (id, del_flag, title, type) VALUES
  ('1001', 0, '合同类型', 'contract_type'),
  ('1002', 0, '相对方类型', 'counterpart_type'),
  ('97851010831093760', 0, '企业所有制形式', 'company_ownership'),
  ('1004', 0, '特定主体类型', 'specific_subject_type'),
  ('1005', 0, '合同地位', 'contract_degree'),
  ('1006', 0, '特殊合同', 'special_contract');

INSERT IGNORE INTO t_dict_data (id, del_flag, dict_id, title, value, sort_order) VALUES
  ('100101', 0, '1001', '采购合同', 'purchase', 1),
  ('100102', 0, '1001', '服务合同', 'service', 2),
  ('100103', 0, '1001', '人事、劳动类合同', 'labor', 3),
  ('100104', 0, '1001', '其他合同', 'other', 4),
  ('100201', 0, '1002', '企业', 'company', 1),
  ('100202', 0, '1002', '事业单位', 'institution', 2),
  ('100203', 0, '1002', '个人', 'person', 3),
  ('100301', 0, '97851010831093760', '有限责任公司', 'limited', 1),
  ('100302', 0, '97851010831093760', '股份有限公司', 'joint_stock', 2),
  ('100303', 0, '97851010831093760', '国有企业', 'state_owned', 3),
  ('100401', 0, '1004', '政府机关', 'government', 1),
  ('100402', 0, '1004', '高等院校', 'university', 2),
  ('100501', 0, '1005', '甲方', 'party_a', 1),
  ('100502', 0, '1005', '乙方', 'party_b', 2),
  ('100503', 0, '1005', '丙方', 'party_c', 3),
  ('100601', 0, '1006', '人事、劳动类合同', 'labor', 1);

INSERT IGNORE INTO t_department (id, del_flag, title, parent_id, dep_code) VALUES
  ('2001', 0, '北京大学', '0', 'PKU'),
  ('2002', 0, '职能部门', '2001', 'ZN'),
  ('2003', 0, '法律事务办公室', '2002', 'FL'),
  ('2004', 0, '院系', '2001', 'YX'),
  ('2005', 0, '化学学院', '2004', 'HX');

INSERT IGNORE INTO t_role (id, name) VALUES
  ('3001', '合同经办人'), ('3002', '院系审批人'), ('3003', '院系领导'), ('3004', '职能部门审批人'),
  ('3005', '法律办审批人'), ('3006', '财务部'), ('3007', '合同管理员');

INSERT IGNORE INTO t_user (id, del_flag, username, password, nick_name, department_id, department_title) VALUES
  ('4001', 0, 'jingban', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '经办人', '2003', '法律事务办公室'),
  ('4002', 0, 'yuanxi', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '院系审批人', '2005', '化学学院'),
  ('4003', 0, 'yuanxild', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '院系领导', '2005', '化学学院'),
  ('4004', 0, 'zhineng', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '职能部门审批人', '2003', '法律事务办公室'),
  ('4005', 0, 'falv', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '法律办审批人', '2003', '法律事务办公室'),
  ('4006', 0, 'caiwu', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '财务部', '2003', '法律事务办公室'),
  ('4007', 0, 'admin', '$2a$10$sgawFSljdJDh8zgh2bM12O3gQdqBqYoDZ/dpn9hnVZYGN9EEGFPsW', '合同管理员', '2003', '法律事务办公室');

INSERT IGNORE INTO t_user_role (id, user_id, role_id) VALUES
  ('5001', '4001', '3001'), ('5002', '4002', '3002'), ('5003', '4003', '3003'), ('5004', '4004', '3004'),
  ('5005', '4005', '3005'), ('5006', '4006', '3006'), ('5007', '4007', '3007');
