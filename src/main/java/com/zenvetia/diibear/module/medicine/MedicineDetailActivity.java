package com.zenvetia.diibear.module.medicine;

/**
 * The detail of a medication request just sent from MedicineRequestAcitivity (extras "id",
 * "times", "upload", "pics"). It is the same screen as NewMedicineDetailActivity, which reads
 * those extras, under the name that form uses.
 */
public class MedicineDetailActivity extends NewMedicineDetailActivity {
}
