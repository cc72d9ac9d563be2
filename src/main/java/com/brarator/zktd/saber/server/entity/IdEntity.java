/*
 * Abstract JPA mapped superclass that gives every entity extending it a Long primary key in column
 * id, generated by the database as an identity column.
 */
package com.brarator.zktd.saber.server.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 实体基类，带有ID的实体.
 */
@MappedSuperclass
public abstract class IdEntity implements Serializable {

	private static final long serialVersionUID = 1736222820264976900L;
	/**
	 *
	 * Long型主键
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="id")
	protected Long id;

}
